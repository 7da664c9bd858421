package com.dormevan.spidersense.domain.entities;

/**
 * Empty interface with no methods; Skip is the implementation shown here.
 */
public interface SendDecision {
}
