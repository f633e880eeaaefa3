package com.cylatia.gongduhaoshu.bean

/**
 * The answer to /api/v1/App/CreatePushInfo; only its arrival (success) matters to the caller.
 */
class CreatePushInfoResultBean
