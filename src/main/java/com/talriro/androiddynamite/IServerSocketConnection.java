package com.talriro.androiddynamite;

/**
 * Framework service type; the game calls nothing through it, and its Empty* implementation
 * stands for the service that this build does without.
 */
public interface IServerSocketConnection
{
}
