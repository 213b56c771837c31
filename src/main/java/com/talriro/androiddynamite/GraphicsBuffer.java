package com.talriro.androiddynamite;

/**
 * An off-screen buffer for drawing effects. The engine declares one and never makes it, and
 * placeholder art draws no effects, so it holds nothing.
 */
public class GraphicsBuffer
{
}
