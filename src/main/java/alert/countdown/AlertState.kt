package alert.countdown

/** An event of the alert countdown's state ([AlertState2.transform]): the next sync scheduled. */
interface AlertState
