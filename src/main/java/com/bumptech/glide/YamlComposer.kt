package com.bumptech.glide

import events.ScalarEvent
import nodes.Node
import tree.Location
import tree.TreeNode

/**
 * Builds the YAML tree from parser events: keeps the nodes defined under each anchor so that
 * aliases can refer to them, when [aliasesAllowed].
 */
class YamlComposer(val aliasesAllowed: Boolean) {
    val anchors: MutableMap<ScalarEvent, TreeNode> = mutableMapOf()

    companion object {
        /** The node's start as a [Location], counted from 1. */
        @JvmStatic
        fun locationOf(node: Node): Location = Location(node.startLine + 1, node.startColumn + 1)
    }
}
