/*
 * A class that declares no fields, constructors or methods.
 */
package com.brabelor.musiclib.template;

public class MoreAppsCls {
}
