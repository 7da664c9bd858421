package com.brivirel.scanner.documents.entities.sign

/**
 * Starts a new stroke at the given point (Path.moveTo).
 */
class MovePathAction(
	offsetX: Float,
	offsetY: Float,
	timestamp: Long
) : PathAction(offsetX, offsetY, timestamp)
