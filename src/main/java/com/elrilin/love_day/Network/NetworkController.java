/*
 * Declares a class with no fields or methods, adding only a type name.
 */
package com.elrilin.love_day.Network;

public class NetworkController
{
}
