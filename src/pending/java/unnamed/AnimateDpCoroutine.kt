package unnamed

/**
 * Moves this animator to [targetValue]. The spec follows [interaction] when one is given,
 * else the spec kind that the current value stands for; with neither it snaps.
 */
suspend fun Animator2<Dp, AnimationVector1D>.animateDp(
    targetValue: Dp,
    interaction: DpSpec?,
) {
    val startDp = value.value

    val preSpec = if (startDp.equalTo(4f)) {
        BoxSpec()
    } else if (startDp.equalTo(4f)) {
        CardSpec()
    } else if (startDp.equalTo(8f)) {
        TextDpSpec(SpecDefaults.initial)
    } else {
        null
    }

    val nextSpec = AnimationSpecs.secondSpec
    val startSpec = AnimationSpecs.firstSpec
    val endSpec = if (interaction != null) {
        if (interaction is TextDpSpec || interaction is BoxSpec || interaction is CardSpec) startSpec else null
    } else if (preSpec == null) {
        null
    } else when (preSpec) {
        is TextDpSpec -> nextSpec
        is BoxSpec -> AnimationSpecs.thirdSpec
        is CardSpec -> nextSpec
        else -> null
    }

    if (endSpec != null) {
        animateTo(targetValue, animationSpec = endSpec)
    } else {
        snapTo(targetValue)
    }
}

    fun Dp.equalTo(other: Float): Boolean {
        return Dp.isEqual(this.value, other)
    }
