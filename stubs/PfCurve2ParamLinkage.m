% Stand-in for the compiled CalteVia function PfCurve2ParamLinkage, whose source is not part of
% this project. The P-f curve, nominal frequency fn, runs from (f1, P1) to (f2, P2).
function [deadband, droop] = PfCurve2ParamLinkage(fn, f1, P1, f2, P2)
  if P1 == P2
    error('PfCurve2ParamLinkage: P1 and P2 must differ');
  end
  deadband = f1 - fn;
  droop = ((f2 - f1) / fn) / (P1 - P2);
end
