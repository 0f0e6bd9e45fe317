package com.s.accessory;

/**
 * What the accessory state and accessory message handlers share with the accessory message builder they are made with.
 */
public final class DomainAccessorFactory {
}
