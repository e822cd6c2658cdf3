// Stand-in for com.ll.permission's PermissionParis (a permission-dialog library that is not a public artifact): one group of permissions with the words and icon the rationale dialog shows for it; not the real library.
package com.ll.permission.data

class PermissionParis(
    val title: String,
    val desc: String,
    val iconRes: Int,
    val permissions: List<String>,
    val tip: String
)
