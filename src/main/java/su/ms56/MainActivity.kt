/*
 * Hosts the app's Compose UI in an activity wired into Hilt's generated component. One component
 * manager per activity is created lazily under double-checked locking, and generatedComponent,
 * componentManager and the view-model factory all go through it. onCreate first runs
 * onCreateInternal, which calls super.onCreate and stores the saved-state handle holder when the
 * application holds a generated component. It then styles the system bars and installs the Compose
 * content. onDestroy clears that holder.
 */
package su.ms56

import A.J_2
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManagerHolder
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ActivityComponent
import app.AppContent
import app.InjectionListener
import app.R
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.EntryPoints
import b.G_2
import b.H_2
import androidx.activity.ComponentActivity
import b.n_2
import b.o_2
import b.p_2
import b.q_2
import b.r_2
import c.d_2
import androidx.compose.ui.platform.ComposeView
import java.util.Objects

class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    private var injected = false
    /**
     * Private monitor that only guards the creation of activityComponentManager, so no outside
     * code can contend for it.
     */
    private val componentLock = Any()
    // @Volatile ensures cross-thread safety; getActivityComponentManager() checks this first and only enters
    // the synchronized block when null, so already-initialised reads skip the lock.
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    /**
     * Stays null when the application is not a GeneratedComponentManagerHolder, which is why
     * onDestroy checks it before clearing.
     */
    private var viewModel: SavedStateHandleHolder? = null

    init {
        // Registered during construction so it is in place before ComponentActivity dispatches
        // context availability from its onCreate; a listener added later would miss that dispatch.
        val listener = InjectionListener(this)
        addOnContextAvailableListener(listener)
    }

    /**
     * The first call creates the component manager as a side effect.
     */
    override fun generatedComponent(): Any = getActivityComponentManager().generatedComponent()

    override fun componentManager() = getActivityComponentManager()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultFactory = super.defaultViewModelProviderFactory
        // The entry point is cast to ActivityComponent, which throws ClassCastException if the
        // component is another type; requireNonNull below throws if the superclass returns no
        // factory.
        val entryPoint = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint::class.java)
        val component = entryPoint as ActivityComponent
        val dependencies = component.dependencies()
        val innerFactory = J_2(component.factory, 15, component.extras)
        return HiltViewModelFactory(dependencies, Objects.requireNonNull(defaultFactory), innerFactory)
    }

    fun getActivityComponentManager(): ActivityComponentManager {
        val local = activityComponentManager
        if (local != null) {
            return local
        }
        synchronized(componentLock) {
            // Checked again under the lock because another thread may have created the manager
            // between the unlocked read and acquiring the lock; without this check two managers
            // could exist.
            if (activityComponentManager == null) {
                activityComponentManager = ActivityComponentManager(this)
            }
            // Cannot be null here, since it was assigned above while the lock is still held.
            return activityComponentManager!!
        }
    }

    /**
     * Calls super.onCreate before reading the component manager. Returns early, leaving viewModel
     * null, when the application is not a GeneratedComponentManagerHolder.
     */
    fun onCreateInternal(bundle: Bundle?) {
        // ComponentActivity dispatches context availability here, so InjectionListener has been
        // called before the holder is read.
        super.onCreate(bundle)
        // The holder is only set up when the application hosts the generated component.
        val app = application
        if (app !is GeneratedComponentManagerHolder) {
            return
        }
        val viewModel = getActivityComponentManager().savedStateHandleHolder
        this.viewModel = viewModel
        // Extras are set from defaultViewModelCreationExtras only when the holder reports itself
        // invalid; otherwise its existing extras are kept.
        if (viewModel.isInvalid) {
            viewModel.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)

        // Edge-to-edge system bars.
        val detectDarkMode = G_2.j
        val lightStyle = H_2(0, 0, detectDarkMode)

        val darkStyle = H_2(n_2.a, n_2.b, detectDarkMode)

        val view = window.decorView
        val isLight = detectDarkMode.k(view.resources) as Boolean
        val isDark = detectDarkMode.k(view.resources) as Boolean
        // Checks run from the highest level down and the first match wins. A device on API 29
        // fails the first test and gets q_2, and anything below 28 falls through to o_2.
        val edgeToEdge = if (android.os.Build.VERSION.SDK_INT >= 30) r_2()
        else if (android.os.Build.VERSION.SDK_INT >= 29) q_2()
        else if (android.os.Build.VERSION.SDK_INT >= 28) p_2()
        else o_2()

        edgeToEdge.b(lightStyle, darkStyle, window, view, isLight, isDark)
        edgeToEdge.a(window)

        // Reuse an existing compose view, or attach a new one with the view tree owners set.
        val content = AppContent.content
        // Yields null when the content frame is missing, has no child, or its first child is not a
        // ComposeView, and then a new view is created.
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each owner is set only when none is found up the tree, so existing owners are kept;
            // the ComposeView looks these owners up when it is attached.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            // Called only after the owners are in place, so the ComposeView can find them when it
            // attaches.
            setContentView(composeView, d_2.a)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val vm = viewModel
        if (vm != null) {
            vm.clear()
        }
    }
}
