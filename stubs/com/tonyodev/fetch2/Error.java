// Stand-in for the download library's download Error (fetch2).
package com.tonyodev.fetch2;

public enum Error {
    NONE, UNKNOWN, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, FILE_NOT_CREATED, CONNECTION_TIMED_OUT
}
