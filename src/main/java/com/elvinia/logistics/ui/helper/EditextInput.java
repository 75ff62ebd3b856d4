/*
 * An empty class with no fields or methods.
 */
package com.elvinia.logistics.ui.helper;

public class EditextInput {
}
