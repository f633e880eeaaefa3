/*
 * Holds shared user state statically and fetches the stored user from PreferenceStore.
 */
package com.cylatia.gongduhaoshu.bean

import app.core.PreferenceStore

/**
 * @des 静态常量
 */

class UserInfo {
    companion object {
        /**
         * Reading either lateinit bean before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var userInfo: UserBean
        lateinit var userStatusInfo: UserStatusInfoBean
        fun getUserBean(): UserBean? {
            val sharedPreferences = PreferenceStore.prefs
            return PreferenceStore.getUser()
        }
        var equipmentId: String = ""
    }
}
