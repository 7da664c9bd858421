/*
 * Line segment with fixed endpoints and mutable scoring fields that callers fill in before use.
 * The reference point, the two minimum distances, length and angle (in degrees) are set from
 * outside, and updateScore reads them. isNearHorizontal and isNearVertical classify the segment by
 * its stored angle, not by its endpoints. intersect works on the infinite lines through two
 * segments. equals and hashCode cover all eleven fields, including the mutable ones.
 */
package com.brivirel.scanner.detector.geometry;

import org.opencv.core.Point;

public final class Segment {
    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;
    public double refX;
    public double refY;
    public double minDistA;
    public double minDistB;
    public double length;
    public double angle;
    public double score;

    public Segment(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.refX = 0.0;
        this.refY = 0.0;
        // MAX_VALUE lets any measured distance replace the default. If neither distance is
        // lowered, updateScore's 2 * MAX_VALUE overflows to infinity, which makes the score
        // negative infinity.
        this.minDistA = Double.MAX_VALUE;
        this.minDistB = Double.MAX_VALUE;
        // Length and angle are not derived from the endpoints, so until they are set the segment
        // has length 0 and counts as horizontal.
        this.length = 0.0;
        this.angle = 0.0;
        this.score = 0.0;
    }

    public final void updateScore(double centerX, double centerY) {
        double lengthRatio = 1.5;
        double distFactor = 2;
        // Near-horizontal segments are scored by the vertical offset of refY from the center, and
        // all others by the horizontal offset of refX. Example: angle 30, centerY 500, refY 100,
        // length 200 and distances 10 and 20 give 400 + 300 - 2*10 = 680.
        if (isNearHorizontal(45.0)) {
            double distFromCenter = Math.abs(centerY - refY);
            this.score = distFromCenter + length * lengthRatio - distFactor * Math.min(minDistA, minDistB);
        } else {
            double distFromCenter = Math.abs(centerX - refX);
            this.score = distFromCenter + length * lengthRatio - distFactor * Math.min(minDistA, minDistB);
        }
    }

    public final boolean isNearHorizontal(double threshold) {
        double localAngle = Math.abs(angle);
        // Folds the angle so that 0 and 180 both count as horizontal. Example: -170 becomes 170,
        // and min(170, 10) = 10 is under 45. Angles beyond ±180 are not folded.
        return Math.min(localAngle, 180.0 - localAngle) < threshold;
    }

    public final Point intersect(final Segment other) {
        // Find the intersection of the lines through this segment and another.
        double A1 = this.y2 - this.y1;
        double B1 = this.x1 - this.x2;
        double C1 = A1 * this.x1 + B1 * this.y1;

        double A2 = other.y2 - other.y1;
        double B2 = other.x1 - other.x2;
        double C2 = A2 * other.x1 + B2 * other.y1;

        double det = A1 * B2 - A2 * B1;
        // Parallel or nearly parallel lines have no single crossing, so the method returns null.
        // The threshold is absolute and does not scale with the coordinates.
        if (Math.abs(det) < 1e-4) {
            return null;
        } else {
            // Solves by Cramer's rule, and the point may lie outside both segments. Example:
            // (0,0)-(2,2) and (0,2)-(2,0) give det -8 and x = -8/-8 = 1, y = -8/-8 = 1.
            double x = (B2 * C1 - B1 * C2) / det;
            double y = (A1 * C2 - A2 * C1) / det;
            return new Point(x, y);
        }
    }

    public final boolean isNearVertical(double threshold) {
        double verticalAngle = 90.0;
        // Measures the offset from 90 degrees. Example: 100 gives 10, and -90 gives 180 % 180 = 0,
        // so both are vertical under a threshold of 15.
        double localAngle = Math.abs(angle - verticalAngle) % 180.0;
        return Math.min(localAngle, 180.0 - localAngle) < threshold;
    }

    @Override
    public final int hashCode() {
        // Chains each field into the running hash with a multiply by 31, in declaration order.
        int hash = Double.hashCode(x1) * 31;
        hash = (hash + Double.hashCode(y1)) * 31;
        hash = (hash + Double.hashCode(x2)) * 31;
        hash = (hash + Double.hashCode(y2)) * 31;
        hash = (hash + Double.hashCode(refX)) * 31;
        hash = (hash + Double.hashCode(refY)) * 31;
        hash = (hash + Double.hashCode(minDistA)) * 31;
        hash = (hash + Double.hashCode(minDistB)) * 31;
        hash = (hash + Double.hashCode(length)) * 31;
        hash = (hash + Double.hashCode(angle)) * 31;
        return Double.hashCode(score) + hash;
    }

    @Override
    public final String toString() {
        // Prints only the endpoints, so segments that differ only in scoring fields look the same.
        return "(" + x1 + ", " + y1 + ")(" + x2 + ", " + y2 + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Segment)) {
            return false;
        }
        Segment other = (Segment) o;
        if (Double.compare(x1, other.x1) != 0) {
            return false;
        }
        if (Double.compare(y1, other.y1) != 0) {
            return false;
        }
        if (Double.compare(x2, other.x2) != 0) {
            return false;
        }
        if (Double.compare(y2, other.y2) != 0) {
            return false;
        }
        if (Double.compare(refX, other.refX) != 0) {
            return false;
        }
        if (Double.compare(refY, other.refY) != 0) {
            return false;
        }
        if (Double.compare(minDistA, other.minDistA) != 0) {
            return false;
        }
        if (Double.compare(minDistB, other.minDistB) != 0) {
            return false;
        }
        if (Double.compare(length, other.length) != 0) {
            return false;
        }
        if (Double.compare(angle, other.angle) != 0) {
            return false;
        }
        return Double.compare(score, other.score) == 0;
    }
}
