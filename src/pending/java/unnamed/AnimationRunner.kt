package unnamed

/**
 * 첫 번째 값을 75ms 동안 1로 애니메이션 (Animates the first value to 1 over 75 ms)
 */
suspend fun AnimatedViews.animateFirstIn() {
    // Entry takes 75 ms, half as long as the 150 ms exit.
    val spec = AnimationSpecs.tween(75, Easings.standard, 2)
    Animator2.animateTo(firstProgress, 1.0f, spec)
}

/**
 * 두 번째 값을 225ms 동안 1로 애니메이션 (Animates the second value to 1 over 225 ms)
 */
suspend fun AnimatedViews.animateSecondIn() {
    // Uses a different easing from the first and third values.
    val spec = AnimationSpecs.tween(225, CloseableUtils.easing, 2)
    Animator2.animateTo(secondProgress, 1.0f, spec)
}

/**
 * 세 번째 값을 225ms 동안 1로 애니메이션 (Animates the third value to 1 over 225 ms)
 */
suspend fun AnimatedViews.animateThirdIn() {
    val spec = AnimationSpecs.tween(225, Easings.standard, 2)
    Animator2.animateTo(thirdProgress, 1.0f, spec)
}


/**
 * 첫 번째 값을 150ms 동안 0으로 애니메이션 (Animates the first value back to 0 over 150 ms)
 */
suspend fun AnimatedViews.animateFirstOut() {
    // Only the first value has an exit animation.
    val spec = AnimationSpecs.tween(150, Easings.standard, 2)
    Animator2.animateTo(firstProgress, 0.0f, spec)
}
