/*
 * Declares an empty class with no fields, constructor or methods.
 */
package cn.bririrel.beans.home;

public class LiveHomeBean {
}
