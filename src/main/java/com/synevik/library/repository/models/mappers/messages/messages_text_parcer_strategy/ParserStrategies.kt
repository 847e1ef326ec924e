/*
 * Declares one class per kind of placeholder: boolean, date, default and tech.
 */
package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

// How placeholders in a message's text are replaced, one strategy per kind of placeholder.

class BooleanParserPlaceholderStrategy

class DateParserPlaceholderStrategy

class DefaultParserPlaceholderStrategy

interface SystemParserPlaceholderStrategyI

/**
 * The only class here also typed as SystemParserPlaceholderStrategyI.
 */
class TechParserPlaceholderStrategy : SystemParserPlaceholderStrategyI

/** Picks the strategy for a placeholder. */
class TextParserFactory
