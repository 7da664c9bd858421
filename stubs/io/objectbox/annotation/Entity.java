// Stand-in for ObjectBox's @Entity annotation (no JVM native library for Arm is served).
package io.objectbox.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
