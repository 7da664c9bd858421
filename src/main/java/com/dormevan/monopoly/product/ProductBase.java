/*
 * Declares an empty abstract class with no fields or methods for products.
 */
package com.dormevan.monopoly.product;

public abstract class ProductBase {
}
