package com.dravivan.framework.message;

/**
 * Base class of message DTOs.
 */
public class BaseMessageDto {
}
