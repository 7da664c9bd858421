package com.brivirel.scanner.sign.place.view

import android.graphics.PointF

/** A resize in progress: the last pointer position and the frame corner it drags. */
class DragHandle(val point: PointF, val corner: ResizeCorner)
