/*
 * Validates and models a slash-separated location string, where a trailing slash marks a folder
 * and "/" is the root. The constructor rejects any string that does not match pathRegex, so every
 * Path, including those built by getParent, resolve and CREATOR, is well formed. Folder status,
 * depth, segments and parent are computed on first use and then cached. Equality and hashing use
 * the string alone.
 */
package com.brivirel.scanner.documents.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class Path(val path: String) : Parcelable {

    /**
     * For example "/docs/scan.jpg" and "/docs/old/" pass, while "docs/a", "/a b/" and "/a.jpeg"
     * throw.
     */
    init {
        if (!pathRegex.matches(path)) throw IllegalArgumentException("Invalid path string = '$path'")
    }

    private val folderLazy = lazy { folderRegex.matches(path) }
    fun isFolder(): Boolean {
        return folderLazy.value
    }

    val isRoot = path == "/"

    /**
     * Counts "/name" matches: "/" gives 0, while "/a/b/" and "/a/b.pdf" both give 2.
     */
    private val levelLazy = lazy {
        segmentRegex.findAll(path).count()
    }
    val level: Int
        get() = levelLazy.value

    fun getParent(): Path? {
        return parentLazy.value
    }

    private val segmentsLazy = lazy {
        val split = path.split('/')
        split.filter(String::isNotEmpty)
    }
    fun segments(): List<String> = segmentsLazy.value

    /**
     * For "/a/b/" the search starts before the final slash and finds index 2, giving "/a/". For
     * "/a.pdf" it finds index 0, giving the root.
     */
    private val parentLazy = lazy {
        if (isRoot) {
            null
        } else {
            // Skip a trailing slash so that a folder resolves to its enclosing folder
            val index = path.lastIndexOf('/', path.lastIndex - 1)
            if (index != -1) {
                Path(path.substring(0, index + 1))
            } else {
                null
            }
        }
    }

    /**
     * The child is appended with no separator, so "b" under "/a/" gives "/a/b". A child starting
     * with "/" produces "//", and the constructor throws.
     */
    fun resolve(child: String): Path {
        return if (isFolder()) {
            Path(path + child)
        } else {
            throw IllegalArgumentException("Parent must be folder")
        }
    }

    fun toFile(parentDir: File): File {
        return File(parentDir, path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return path == (other as Path).path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return path
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    companion object {
        @JvmField
        val segmentRegex =  Regex("/[^/]+")
        @JvmField
        val pathRegex = Regex("/([^/:;\\s]+/)*([^./:;\\s]+(\\.\\w{1,3})?)?")
        @JvmField
        val folderRegex = Regex("/([^/:;\\s]+/)*")
        @JvmField
        val root = Path("/")

        /**
         * Throws if the parcel holds a null string. A string that fails pathRegex throws in the
         * constructor.
         */
        @JvmField
        val CREATOR = ParcelCreator { parcel -> Path(parcel.readString()!!) }
    }

}
