// Stand-in for ML Kit's MlKitException (com.google.mlkit.common): the error a recognizer task fails with.
package com.google.mlkit.common;

public class MlKitException extends Exception {
}
