/*
 * Holds one boolean flag, false until set, as a plain field.
 */
package vc

class k_2 {
    @JvmField
    var i: Boolean = false
}
