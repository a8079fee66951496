/*
 * An instance is itself a suspend (Boolean) -> Any, so it can be passed wherever such a lambda is
 * expected. Each call reads the repository and wraps the result in StateResult or DataResult.
 */
package unnamed

/**
 * リポジトリから読み込みを行うサスペンド関数。
 * mode 0: 状態を読み込み、失敗した場合はエラー状態を返す。
 * それ以外: データを読み込み、そのハッシュ値とともに返す。
 * isWeekly が true のときは件数を取得し直す。
 */
class ResultSuspendLambda(
    private val repository: DataRepository,
    private val defaultCount: Int,
    private val mode: Int
) : suspend (Boolean) -> Any {

    override suspend fun invoke(isWeekly: Boolean): Any {
        when (mode) {
            0 -> {
                // Every Throwable here becomes an ErrorState, cancellation included; a failing
                // count fetch inside the catch still propagates.
                val state: LoadState = try {
                    repository.loadState(isWeekly)
                } catch (e: Throwable) {
                    var count = defaultCount
                    if (isWeekly) {
                        count = repository.countSource().fetch()
                    }
                    ErrorState(count, e)
                }
                return StateResult(state, isWeekly)
            }

            else -> {
                val data = repository.loadData()
                var count = defaultCount
                if (isWeekly) {
                    count = repository.countSource().fetch()
                }
                // Null data hashes to 0; with isWeekly false, the count is defaultCount as given.
                return DataResult(data?.hashCode() ?: 0, count, data)
            }
        }
    }
}
