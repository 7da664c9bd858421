package com.brivirel.scanner.documents.entities

import android.os.Parcelable

/**
 * Typed data a document carries besides its pages (a business card's contact).
 */
abstract class TypeData : Parcelable
