package com.evririo.melnovik.main.entity;

/**
 * The service orders the cloud returns when a service provider asks for authorization.
 */
public class ServiceOrderListEntity {
}
