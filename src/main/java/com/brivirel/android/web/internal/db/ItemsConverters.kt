package com.brivirel.android.web.internal.db

/**
 * The content_info table's converters, named by the database and held by its DAO and repository
 * (none of them calls a member).
 */
internal class ItemsConverters
