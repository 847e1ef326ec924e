package orderdetail

/** An order-detail request built from the session's token. */
class OrderDetailMapper(request: (Any?) -> Any?) : (Any?) -> Any? by request
