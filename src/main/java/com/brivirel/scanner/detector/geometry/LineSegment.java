package com.brivirel.scanner.detector.geometry;

import androidx.annotation.NonNull;

/**
 * custom line segment class representing straight line between two corner
 *
 * @param p1X x of point1
 * @param p1Y y of point1
 * @param p2X x of point2
 * @param p2Y y of point2
 */
public final class LineSegment {

    /**
     * Only endpoints come from arguments; ref starts at 0, distances at MAX_VALUE, and length,
     * angle and score at 0.
     */
    public LineSegment(double p1X, double p1Y, double p2X, double p2Y) {
        this.p1X = p1X;
        this.p1Y = p1Y;
        this.p2X = p2X;
        this.p2Y = p2Y;

        this.refX = 0.0;
        this.refY = 0.0;

        this.minDist1 = Double.MAX_VALUE; // dist point1 p1 reference point
        this.minDist2 = Double.MAX_VALUE; // dist point2 p2 reference point

        this.length = 0.0;
        this.angle = 0.0;
        this.score = 0.0;
    }

    /**
     * point1 x
     */
    public final double p1X;

    /**
     * point1 y
     */
    public final double p1Y;

    /**
     * point2 x
     */
    public final double p2X;

    /**
     * point2 y
     */
    public final double p2Y;

    public double getX1() { return p1X; }

    public double getY1() { return p1Y; }

    public double getX2() { return p2X; }

    public double getY2() { return p2Y; }

    /**
     * x position of reference point from which the distances are calculated
     */
    public double refX;

    /**
     * y position of reference point from which the distances are calculated
     */
    public double refY;

    /**
     * minimal distance from p1 to refPoint
     */
    public double minDist1;

    /**
     * minimal distance from p2 to refPoint
     */
    public double minDist2;

    /**
     * length of the line
     */
    public double length;

    /**
     * angle of the line in relation to the horizontal axis
     */
    public double angle;

    /**
     * abstract score depends on angle, length, reference point distances
     */
    public double score;

    /**
     * intersection point of the lines through two line segments
     * @param line line
     * @return point, or null if the lines are (nearly) parallel
     */
    public org.opencv.core.Point intersect(LineSegment line) {
        // Each line as a*x + b*y = c; for (0,0)-(2,2) this gives a=2, b=-2, c=0.
        double a1 = p2Y - p1Y;
        double b1 = p1X - p2X;
        double c1 = a1 * p1X + b1 * p1Y;

        double a2 = line.p2Y - line.p1Y;
        double b2 = line.p1X - line.p2X;
        double c2 = a2 * line.p1X + b2 * line.p1Y;

        double det = a1 * b2 - a2 * b1;
        // The tolerance is absolute on det, which grows with both lengths: perpendicular segments
        // both shorter than 0.01 give |det| below 0.0001 and count as parallel.
        if (Math.abs(det) < 0.0001) {
            return null;
        }

        // Cramer's rule on the infinite lines, so the point may lie outside both segments;
        // (0,0)-(2,2) with (0,2)-(2,0) gives (1,1).
        double x = (b2 * c1 - b1 * c2) / det;
        double y = (a1 * c2 - a2 * c1) / det;
        return new org.opencv.core.Point(x, y);
    }

    /**
     * Horizontal lines use vertical offset from the reference, others horizontal; length 100,
     * offset 10 and nearest distance 5 score 150.
     */
    public void updateScore(double xRef, double yRef) {
        double evalAngle = isHorizontal(45.0) ? Math.abs(yRef - refY) : Math.abs(xRef - refX);
        double evalDist = Math.min(minDist1, minDist2);

        score = 1.5 * length + evalAngle - 2 * evalDist;
    }

    /**
     * Angle is in degrees; being within thresh of 0 or ±180 counts, so 170 gives 10.
     */
    public boolean isHorizontal(double thresh) {
        double absAngle = Math.abs(angle);
        double result = Math.min(absAngle, (180 - absAngle));
        return result < thresh;
    }

    public boolean isVertical(double thresh) {
        // Distance from 90 folded into 0..180, so -90 and 90 both give 0.
        double deltaAngle = Math.abs(angle - 90);
        double result = deltaAngle % 180;
        return Math.min(result, (180 - result)) < thresh;
    }

    @NonNull
    @Override
    public String toString() {
        return "(" + p1X + ", " + p1Y + ")(" + p2X + ", " + p2Y + ")";
    }

    /**
     * Hash and equality include the mutable fields, so mutating a segment held in a hash set or as
     * a map key breaks lookups.
     */
    @Override
    public int hashCode() {
        int result = Double.hashCode(p1X);
        result = 31 * result + Double.hashCode(p1Y);
        result = 31 * result + Double.hashCode(p2X);
        result = 31 * result + Double.hashCode(p2Y);
        result = 31 * result + Double.hashCode(refX);
        result = 31 * result + Double.hashCode(refY);
        result = 31 * result + Double.hashCode(minDist1);
        result = 31 * result + Double.hashCode(minDist2);
        result = 31 * result + Double.hashCode(length);
        result = 31 * result + Double.hashCode(angle);
        result = 31 * result + Double.hashCode(score);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LineSegment)) return false;
        LineSegment that = (LineSegment) other;
        if (Double.compare(p1X, that.p1X) != 0) return false;
        if (Double.compare(p1Y, that.p1Y) != 0) return false;
        if (Double.compare(p2X, that.p2X) != 0) return false;
        if (Double.compare(p2Y, that.p2Y) != 0) return false;
        if (Double.compare(refX, that.refX) != 0) return false;
        if (Double.compare(refY, that.refY) != 0) return false;
        if (Double.compare(minDist1, that.minDist1) != 0) return false;
        if (Double.compare(minDist2, that.minDist2) != 0) return false;
        if (Double.compare(length, that.length) != 0) return false;
        if (Double.compare(angle, that.angle) != 0) return false;
        return Double.compare(score, that.score) == 0;
    }
}
