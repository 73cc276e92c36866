/*
 * Declares a final class that has no members.
 */
package com.evririo.melnovik.web.repository;

final public class WebRepositoryUtils {

}
