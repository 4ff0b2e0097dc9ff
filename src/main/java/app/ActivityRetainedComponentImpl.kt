/*
 * Builds activity components for the retained scope. Each build gives a new ActivityComponent
 * holding the singleton component and this retained component.
 */
package app

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that lives as long as the activity's view models: it builds each activity component.
 */
class ActivityRetainedComponentImpl(private val singleton: SingletonComponentImpl) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Made once, when this retained component is constructed; getActivityRetainedLifecycle returns
     * this same instance on every call.
     */
    private val lifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        // The activity is not kept: the builder returns itself, so build does not depend on which
        // activity was passed.
        override fun activity(activity: android.app.Activity) = this

        override fun build() = ActivityComponent(singleton, this@ActivityRetainedComponentImpl)
    }
}
