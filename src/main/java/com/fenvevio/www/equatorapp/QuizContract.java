/*
 * Declares an empty final class with no fields or methods, which cannot be subclassed.
 */
package com.fenvevio.www.equatorapp;

public final class QuizContract {
}
