package com.zenvevel.person.request

/**
 * Asks for the items under one build node; the node's own type goes along with its id.
 */
data class RPartialChild(val project_build_pid: Int, val project_build_parent_type: Int)
