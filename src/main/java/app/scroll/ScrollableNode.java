/*
 * Compose modifier node that turns scroll input into calls on a ScrollEngine. The constructor
 * builds one ScrollLogic from the engine, orientation, config, direction flag, a fling controller
 * and a shared NestedScrollDispatcher. It then adds delegates in order: content measurement,
 * pointer coordination, a nested-scroll node connected through the wheel handler, a focus target,
 * a measure node, a callback node and a NestedScrollNode. The fallback fling decay is rebuilt from
 * the composition's density on attach. The node refuses focus and turns two keys into a launched
 * one-page scroll.
 */
package app.scroll;

import android.view.KeyEvent;

import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.focus.FocusTargetModifierNodeKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import androidx.compose.ui.input.nestedscroll.NestedScrollNodeKt;
import input.CallbackNode;
import input.NodeCallback;
import input.ScrollConfig;
import keys.KeyEvents;
import keys.KeyId;
import keys.KeyInputNode;
import launcher.CoroutineLauncher;
import layout.MeasureNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import node.CompositeNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.input.key.Key_androidKt;
import packing.Packing;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import androidx.compose.ui.unit.DensityKt;

public final class ScrollableNode extends CompositeNode implements ObserverModifierNode, CompositionLocalConsumerModifierNode, FocusPropertiesModifierNode, KeyInputNode {

    /**
     * These values are copied into the helpers during construction, so reassigning a field later
     * does not by itself reach ScrollLogic, WheelHandler, ContentMeasure, PointerCoordinator or
     * NestedScrollNode; onKeyEvent, however, reads enabled and orientation directly.
     */
    public ScrollEngine scrollEngine;
    public Orientation orientation;
    public ScrollConfig scrollConfig;
    public boolean enabled;
    public boolean reverseDirection;
    public FlingController bringIntoView;
    public OverscrollEffect overscrollEffect;

    /**
     * Created once and passed to ScrollLogic, the nested-scroll modifier node and
     * NestedScrollNode, so all three work against one dispatcher.
     */
    public final NestedScrollDispatcher focusState;

    public final PointerCoordinator pointerCoordinator;
    public final ScrollLogic scrollLogic;
    public final ContentMeasure contentMeasure;

    /**
     * Fallback fling controller owned by this node; its decay is replaced on attach and in
     * onObservedReadsChanged.
     */
    public final FlingController scrollRequester;

    public final NestedScrollNode nestedScrollNode;
    public final WheelHandler wheelHandler;

    public ScrollableNode(ScrollEngine scrollEngine,
                          Orientation orientation,
                          ScrollConfig scrollConfig,
                          boolean enabled,
                          boolean reverseDirection,
                          FlingController bringIntoView,
                          OverscrollEffect overscrollEffect,
                          final BringIntoViewSpec measureSource) {
        this.scrollEngine = scrollEngine;
        this.orientation = orientation;
        this.scrollConfig = scrollConfig;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
        this.bringIntoView = bringIntoView;
        this.overscrollEffect = overscrollEffect;

        this.focusState = new NestedScrollDispatcher();

        // Until the node is attached, the fallback fling decay uses a fixed density.
        Density spec = DensityKt.Density(1.0f, 1.0f);
        SplineBasedFloatDecayAnimationSpec decaySpec = new SplineBasedFloatDecayAnimationSpec(spec);
        DecayAnimationSpec fling = DecayAnimationSpecKt.generateDecayAnimationSpec(decaySpec);
        FlingController requester = new FlingController(fling);
        this.scrollRequester = requester;

        // The requester is used when no bringIntoView controller is given.
        ScrollEngine engine = this.scrollEngine;
        Orientation orient = this.orientation;
        ScrollConfig config = this.scrollConfig;
        boolean invert = this.reverseDirection;
        FlingController biv = this.bringIntoView;
        FlingController bivorent = (biv == null) ? requester : biv;
        this.scrollLogic = new ScrollLogic(engine, orient, config, invert, bivorent, focusState);

        // Wheel handler — wraps scrollLogic.
        boolean enabledSnapshot = this.enabled;
        // WheelHandler receives enabled as it is at this moment, not a link to the field.
        this.wheelHandler = new WheelHandler(scrollLogic, enabledSnapshot);

        Orientation orientation2 = this.orientation;
        ScrollEngine engine2 = this.scrollEngine;
        boolean enabled2 = this.enabled;
        ContentMeasure measure = new ContentMeasure(orientation2, engine2, enabled2, measureSource);
        // ContentMeasure is added first and also kept in a field so onKeyEvent can read its size.
        this.addDelegate(measure);
        this.contentMeasure = measure;

        boolean enabled3 = this.enabled;
        PointerCoordinator pointer = new PointerCoordinator(enabled3);
        this.addDelegate(pointer);
        this.pointerCoordinator = pointer;

        NestedScrollDispatcher nat = this.focusState;
        // The wheel handler acts as the nested-scroll connection, paired with the shared
        // dispatcher.
        addDelegate(NestedScrollNodeKt.nestedScrollModifierNode(this.wheelHandler, nat));

        addDelegate(FocusTargetModifierNodeKt.FocusTargetModifierNode());

        ContentMeasure measureLayout = this.contentMeasure;
        addDelegate(new MeasureNode(measureLayout));

        NodeCallback canOverscroll = new NodeCallback(3, this);
        addDelegate(new CallbackNode(canOverscroll));

        overscrollEffect = this.overscrollEffect;
        Orientation orientation3 = this.orientation;
        boolean enabled4 = this.enabled;
        NestedScrollDispatcher nat2 = this.focusState;
        // Gets the same ScrollLogic and dispatcher as the wheel path, plus the overscroll effect.
        NestedScrollNode nested = new NestedScrollNode(scrollLogic, orientation3, enabled4, nat2, overscrollEffect);
        addDelegate(nested);
        this.nestedScrollNode = nested;
    }

    // Refreshes the fallback fling decay from the current density.
    @Override
    public final void onObservedReadsChanged() {
        FlingController requester = this.scrollRequester;
        // Only the fallback requester is updated here; a bringIntoView controller passed in keeps
        // its own decay.
        DecayAnimationSpec fling = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineBasedFloatDecayAnimationSpec((Density) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, CompositionLocalsKt.getLocalDensity())));
        requester.decayAnimation = fling;
    }

    @Override
    public final void onAttach() {
        FlingController requester = this.scrollRequester;
        // LocalDensity can be read once attached, so the constructor's placeholder decay built at
        // density 1 is replaced right away.
        DecayAnimationSpec fling = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineBasedFloatDecayAnimationSpec((Density) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, CompositionLocalsKt.getLocalDensity())));
        requester.decayAnimation = fling;

        NodeObserverCallback lambda = new NodeObserverCallback(0, this);
        // Reads made in the callback are tracked; when they change, onObservedReadsChanged runs.
        ObserverModifierNodeKt.observeReads(this, lambda);
    }

    @Override
    public final void applyFocusProperties(FocusProperties op) {
        // Focus is refused for this node whatever enabled is.
        op.setCanFocus(false);
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent event) {
        // Returning false lets the event continue unconsumed; scrolling is handled only in
        // onKeyEvent.
        return false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // A disabled node lets every key pass through.
        if (!this.enabled) return false;
        // The first check builds the key with KeyEvents.keyOf and the second from the raw key
        // code; only BACK_KEY and FORWARD_KEY get past this test.
        if (!KeyId.sameKey(KeyEvents.keyOf(event), KeyId.BACK_KEY)
                && !KeyId.sameKey(Key_androidKt.Key(event.getKeyCode()), KeyId.FORWARD_KEY)) {
            return false;
        }

        // Only events whose type matches 2 under Packing.sameType continue; any other event
        // returns false.
        boolean act = Packing.sameType(KeyEvents.typeOf(event), 2);
        if (!act) return false;

        // Ctrl-modified presses return false without scrolling.
        if (event.isCtrlPressed()) return false;

        long dpadDelta;

        // The forward key scrolls by a positive page, any other accepted key by a negative one.
        boolean isForward = KeyId.sameKey(Key_androidKt.Key(event.getKeyCode()), KeyId.FORWARD_KEY);

        // Any orientation other than Vertical is handled as horizontal.
        boolean vertical = (this.orientation == Orientation.Vertical);

        if (vertical) {
            // The low 32 bits of size are read as the height. With a height of 1920, FORWARD_KEY
            // gives a delta of (0, 1920) and BACK_KEY gives (0, -1920).
            long jn = this.contentMeasure.size;
            int h = (int) (jn & 0xFFFFFFFFL);
            float sign = isForward ? h : -(float) h;
            dpadDelta = Packing.packFloats(0.0f, sign);
        } else {
            long jn = this.contentMeasure.size;
            // The high 32 bits of size are read as the width, so a width of 1080 gives (1080, 0)
            // or (-1080, 0).
            int w = (int) (jn >> 32);
            float sign = isForward ? w : -(float) w;
            dpadDelta = Packing.packFloats(sign, 0.0f);
        }

        // The scroll is launched in the node's coroutine scope rather than awaited, so true is
        // returned as soon as the launch call returns.
        ScrollByBlock coro = new ScrollByBlock(this.scrollLogic, dpadDelta, null);
        int start = 3;
        CoroutineLauncher.launch(this.getCoroutineScope(), null, 0, coro, start);
        return true;
    }
}
