package unnamed

// Flow error handler: ignores the collector and the error and loads again.
fun loadAgainOnError(loader: DataLoader): suspend (LoadCollector, Throwable) -> Unit = { _, _ ->
    loader.load()
}

// Runs the runner's task and returns its result; the flag is not used.
val executeIgnoringFlag: suspend (TaskRunner, Boolean) -> Any? = { runner, _ ->
    runner.execute()
}
