/*
 * A FlowCollector3 whose emit behaviour is chosen by kind. The untyped transform and upstream are
 * cast to whatever that kind expects, so a mismatch throws ClassCastException only when emit runs.
 * One kind filters values through a predicate, one runs a side effect and then forwards, and one
 * keeps a widget manager's message list and level animation in step. Another tracks a one-time
 * start marker, and any other kind hands the value to a ValueHandler.
 */
package unnamed

class TransformingCollector(
    @JvmField val kind: Int,
    @JvmField val transform: Any,
    @JvmField val upstream: Any
) : FlowCollector3 {

    /**
     * The arguments are reordered into the primary order (transform, then upstream), and kind is
     * fixed at 1, the run-then-forward behaviour.
     */
    constructor(upstream: FlowCollector3, transform: suspend (Any?) -> Unit) : this(1, transform, upstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // When the predicate is false, the value is not dropped silently: ResumeFailure is
                // thrown, carrying this collector, which ends the collection.
                if ((transform as suspend (Any?) -> Boolean).invoke(value)) {
                    (upstream as FlowCollector3).emit(value)
                    return
                }
                throw ResumeFailure(this)
            }
            1 -> {
                (transform as suspend (Any?) -> Unit).invoke(value)
                (upstream as FlowCollector3).emit(value)
                return
            }
            2 -> {
                val scope = upstream as CoroutineScope
                val manager: JWidgetBaseManager = transform as JWidgetBaseManager
                val msg = value as WidgetMessage
                if (msg is GWidgetWrapper) {
                    manager.check(msg, scope)
                } else if (msg is AddViewMessage) {
                    manager.removeView(msg.target)
                } else if (msg is RemoveViewMessage) {
                    manager.removeView(msg.target)
                } else {
                    // Add messages append the message itself, and remove messages remove
                    // msg.target from base.list. Any other message type returns before any
                    // animation is considered.
                    val base: BaseWidgetManager =
                        manager.type as BaseWidgetManager
                    val state = base.levelState as LevelState
                    val mutableList: ArrayList<Any?> =
                        base.list as ArrayList<Any?>
                    val isAddItem = msg is AddItemMessage
                    if (isAddItem) {
                        mutableList.add(msg)
                    } else if (msg is RemoveItemMessage) {
                        mutableList.remove(msg.target)
                    } else if (msg is AddItemMessage2) {
                        mutableList.add(msg)
                    } else {
                        if (msg !is RemoveItemMessage2) {
                            return
                        }
                        mutableList.remove(msg.target)
                    }
                    // Animation is only launched when the picked current message changes. Storing
                    // it in base.current afterwards makes a repeat with the same result a no-op.
                    val latest = ListUtils.pickCurrent(mutableList) as WidgetMessage?
                    if (base.current != latest) {
                        if (latest != null) {
                            // The level follows msg, not latest. For example, removing one item
                            // while another remains current gives 0.0f, because neither add branch
                            // matches.
                            val level = if (isAddItem) {
                                (state.value as MessageLevels).itemLevel
                            } else if (msg is AddItemMessage2) {
                                (state.value as MessageLevels).secondItemLevel
                            } else {
                                0.0f
                            }
                            val defaultSpec = SpecDefaults.standard
                            // The tween choice follows latest instead. If a RemoveItemMessage
                            // leaves an AddItemMessage2 current, the level is 0.0f with
                            // TweenConfig(45, Easings.standard, 0); every other case uses
                            // SpecDefaults.standard.
                            val spec = if (latest !is AddItemMessage && latest is AddItemMessage2) {
                                TweenConfig(45, Easings.standard, 0)
                            } else {
                                defaultSpec
                            }
                            CoroutineLauncher.launch(scope, null, null, AnimateLevelTask(base, level, spec, null), 3)
                        } else {
                            // When the list holds no current message, an IndexedTask is launched
                            // instead of a level animation.
                            val defaultSpec = SpecDefaults.standard
                            CoroutineLauncher.launch(scope, null, null, IndexedTask(base, defaultSpec, null, 24), 3)
                        }
                        base.current = latest
                    }
                }
                return
            }
            3 -> {
                continueEmit((value as Number).toInt())
                return
            }
            else -> {
                (transform as ValueHandler).handle(upstream as HandlerTarget, value as HandledValue)
            }
        }
    }

    // Emits the start marker downstream only once, for the first positive index.
    suspend fun continueEmit(index: Int) {
        // For the indices 0, 1, 2, only 1 emits START: 0 fails this test, and once started is
        // true, 2 does nothing.
        if (index > 0) {
            val under = transform as AnimationState
            if (!under.started) {
                under.started = true
                (upstream as FlowCollector3).emit(EmitPhase.START)
            }
        }
    }
}
