package com.app.aiimglarger.presentation.batch

/** Default content type function for [LazyColumn] items — always null. */
private val DefaultItemKey: (Any?) -> Any? = { null }
