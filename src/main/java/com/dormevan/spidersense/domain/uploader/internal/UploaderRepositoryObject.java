/*
 * Singleton repository variant of UploadRepositoryBase. Every instance of this class compares
 * equal, hashes to one fixed constant and prints as Repository.
 */
package com.dormevan.spidersense.domain.uploader.internal;

public final class UploaderRepositoryObject extends UploadRepositoryBase {

    public static final UploaderRepositoryObject INSTANCE = new UploaderRepositoryObject();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof UploaderRepositoryObject);
    }

    @Override
    public int hashCode() {
        return -644314573;
    }

    @Override
    public String toString() {
        return "Repository";
    }
}
