package com.dormevan.spidersense.domain.entities;

/**
 * Empty interface that Standard, InternalUsers and PremiumUsers implement, so they can be handled
 * as one type.
 */
public interface SendPolicy {
}
