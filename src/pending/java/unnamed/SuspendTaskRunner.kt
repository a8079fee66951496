/*
 * Calls loader.load with the request, passing 0 when mode is 0 and 1 for any other mode.
 */
package unnamed

class SuspendTaskRunner(
    val loader: ImageLoader,
    val request: LoadRequest,
    val mode: Int
) {
    suspend fun invokeSuspend(): Any? =
        when(mode){
            0-> loader.load(request, 0)
            else-> loader.load(request, 1)
        }
}
