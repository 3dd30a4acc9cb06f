package cn.melrirex.model.enumE

/**
 * EventBus事件，message为ActivityType的name
 */
class MyEventBusEvent(val message: String)
