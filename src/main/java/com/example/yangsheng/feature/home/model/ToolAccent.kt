/*
 * Gives a tool one of four fixed accent values.
 */
package com.example.yangsheng.feature.home.model

enum class ToolAccent { Moss, Rust, Gold, Stone }
