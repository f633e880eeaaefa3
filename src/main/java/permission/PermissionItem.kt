package permission

/** One row of the permission explanation popup: the permission's name and why it is asked for. */
class PermissionItem {
    var title: String? = null
    var description: String? = null
}
