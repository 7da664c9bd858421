package com.dormevan.oracle.impl;

/**
 * Data store contract; OracleDataStoreFactory.getDataStore returns this type.
 */
public interface OracleResponseDataStore {
}
