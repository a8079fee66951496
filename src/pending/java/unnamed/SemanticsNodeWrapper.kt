/*
 * Wraps a semantics modifier on a layout node and computes its effective config by merging it with
 * the nearest preceding semantics wrapper. onAttach and onDetach flip attached and ask the owner's
 * composeView to invalidate semantics. getMergedConfig finds the predecessor through next, or else
 * by walking up the parent chain. It recurses through predecessors, so a chain of wrappers folds
 * into one config. Outer values win, and ancestors only fill gaps or switch flags on.
 */
package unnamed

class SemanticsNodeWrapper(
    layoutNode: NodeWrapper,
    outerWrapper: ComposeModifier,
) : ModifierNodeBase(layoutNode, outerWrapper) {

    override fun onAttach() {
        attached = true
        (layoutNode as NodeWrapper).owner.composeView?.invalidateSemantics()
    }

    override fun onDetach() {
        attached = false
        (layoutNode as NodeWrapper).owner.composeView?.invalidateSemantics()
    }

    fun getMergedConfig(): SemanticsConfig {
        val semantics = modifier as SemanticsDeclaration
        // The predecessor is next, or else the nearest ancestor whose slot 2 is filled; it is
        // ignored if its layoutNode is null.
        val precedingSemanticsWrapper = ((next ?: run {
            var layoutNodeParent = (layoutNode as NodeWrapper).getParent()
            while (layoutNodeParent != null &&
                !AppUtils.isSlotFilled(layoutNodeParent.slots, 2)
            ) {
                layoutNodeParent = layoutNodeParent.getParent()
            }
            layoutNodeParent?.slots?.get(2)
        }) as SemanticsNodeWrapper?)?.takeIf { it.layoutNode != null }

        if (precedingSemanticsWrapper != null) {
            val outerConfig = semantics.config
            // A config that merges descendants is returned as it is, which ends the walk upward.
            if (!outerConfig.isMergingDescendants) {
                // Copied so that the merge never changes the outer config.
                val mergedConfig = SemanticsConfig()
                mergedConfig.isClearingSemantics = outerConfig.isClearingSemantics
                mergedConfig.isMergingDescendants = outerConfig.isMergingDescendants
                mergedConfig.properties.putAll(outerConfig.properties)

                // Recursion merges the whole chain of predecessors first; the result can only
                // switch clearing and merging on, never off.
                val config = precedingSemanticsWrapper.getMergedConfig()
                // Clearing with merged config represents if the parent is clearing the semantics.
                if (config.isClearingSemantics) {
                    mergedConfig.isClearingSemantics = config.isClearingSemantics
                }
                if (config.isMergingDescendants) {
                    mergedConfig.isMergingDescendants = true
                }

                config.properties.forEach { (key, value) ->
                    @Suppress("UNCHECKED_CAST")
                    key as SemanticsKey<Any>
                    val mergedValue = mergedConfig.properties[key]

                    if (!mergedConfig.properties.containsKey(key)) { // 如果outer尚未指定，则使用其ancestor的值
                        mergedConfig.properties[key] = value
                    } else {
                        // A key set on both sides keeps the outer value, except for actions, whose
                        // label and action each come from the outer side unless null; an outer
                        // label of null and an ancestor label of Open give Open.
                        if (value is AccessibilityAction<*>) {
                            val ownerAction = mergedValue as AccessibilityAction<*>
                            mergedConfig.properties[key] = AccessibilityAction(
                                label = ownerAction.label ?: value.label,
                                action = ownerAction.action ?: value.action,
                            )
                        }
                    }
                }
                return mergedConfig
            }
        }
        // With no predecessor, or when merging descendants, the declaration's own config is
        // returned, not a copy.
        return semantics.config
    }

    override fun toString(): String {
        return super.toString() +
                " id: ${(modifier as SemanticsDeclaration).id}" +
                " config: ${(modifier as SemanticsDeclaration).config}"
    }
}
