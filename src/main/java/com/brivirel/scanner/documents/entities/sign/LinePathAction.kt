package com.brivirel.scanner.documents.entities.sign

/**
 * A straight line from the last point to the given point (Path.lineTo).
 */
class LinePathAction(
	offsetX: Float,
	offsetY: Float,
	timestamp: Long
) : PathAction(offsetX, offsetY, timestamp)
