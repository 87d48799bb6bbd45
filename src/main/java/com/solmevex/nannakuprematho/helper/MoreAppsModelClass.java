/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.solmevex.nannakuprematho.helper;

public class MoreAppsModelClass {
}
