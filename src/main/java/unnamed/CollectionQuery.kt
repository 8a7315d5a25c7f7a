package unnamed

// 按给定集合发起查询并等待其结果
internal suspend fun Repository.awaitQuery(items: Collection<Any?>, refresh: Boolean): Any? =
    (store().query(items, refresh) as kotlinx.coroutines.Deferred<*>).await()
