package com.brivirel.scanner.library

// Appends the number to the base name when it is positive
private class GenerateFolderNameFunction(private val baseName: String) : (Int) -> String {
  /**
   * With base "Folder", 2 gives "Folder 2", while 0 or a negative number gives "Folder".
   */
  override fun invoke(value: Int): String = if (value > 0) "$baseName $value" else baseName
}
