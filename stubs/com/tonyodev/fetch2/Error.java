// Stand-in for the download library's download Error (fetch2).
package com.tonyodev.fetch2;

public enum Error {
    REQUEST_NOT_SUCCESSFUL
}
